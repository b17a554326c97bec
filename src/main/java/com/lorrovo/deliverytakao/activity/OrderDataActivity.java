/*
 * Collects the customer's details, payment type and delivery type for the basket, then sends the
 * order to the server. onCreate pre-fills the phone from the signed-in Firebase user and fills
 * name, surname and address from the saved account row if one exists. It also wires two spinners
 * whose listeners store the chosen label in type and typeDelivery. The order button checks the
 * fields and replaces the saved account details. addOrderApi then builds an Order from the basket
 * lists and the price that matches the delivery type, and enqueues it through Retrofit. Only a
 * successful response opens the dialog, whose OK button copies the basket into history, clears the
 * basket and returns to NavDrawerActivity.
 */
package com.lorrovo.deliverytakao.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.lorrovo.deliverytakao.NavDrawerActivity;
import com.lorrovo.deliverytakao.R;
import com.lorrovo.deliverytakao.SQLBaseHelper.SQLBaseHelper;
import com.lorrovo.deliverytakao.SQLBaseHelper.SQLBaseHelperAccount;
import com.lorrovo.deliverytakao.SQLBaseHelper.SQLBaseHelperHistory;
import com.lorrovo.deliverytakao.api.NetWorkService;
import com.lorrovo.deliverytakao.model.Order;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDataActivity extends AppCompatActivity {
    EditText edtName;
    EditText edtNumber;
    EditText edtAdress;
    Button btnDeliv;
    /**
     * Payment label picked in the first spinner. It is saved to the account table and sent as
     * typeofpay.
     */
    String  type;
    Spinner spinner;
    TextView tvSale;
    EditText edtSurName;
    EditText edtComment;
    Spinner spinnerTypeDelivery;
    /**
     * Holds the undiscounted basket sum as text, re-read each time delivery is chosen.
     */
    String sumWithDelivery;
    /**
     * Read once in onCreate, so the pickup message shows the discounted sum as it was when the
     * screen opened.
     */
    String sumWithSale;
    /**
     * Holds one of the typesDelivery labels. It is compared by exact text in the spinner listener,
     * in addOrderApi and in the dialog, so renaming a label means changing those comparisons too.
     */
    String typeDelivery;




    NetWorkService netWorkService;
    String  LOG_TAG = "LogName";
    /**
     * The displayed label text itself is what gets stored and sent, not a code.
     */
    String[] types = {"Картой, при получении","Наличными"};
    String[] typesDelivery = {"Доставка","Самовывоз"};
    SQLBaseHelperAccount sqlBaseHelperAccount;
    SQLBaseHelper sqlBaseHelper;
    SQLBaseHelperHistory sqlBaseHelperHistory;
    String userNumber;
    FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_data);
        this.setTitle("Оформление заказа");

        sqlBaseHelperAccount = new SQLBaseHelperAccount(this);
        sqlBaseHelper = new SQLBaseHelper(this);
        edtName = findViewById(R.id.edt_name);
        edtSurName = findViewById(R.id.edt_surname);
        edtNumber = findViewById(R.id.edt_phone);
        edtAdress = findViewById(R.id.edt_adress);
        spinner = findViewById(R.id.spinner);
        btnDeliv = findViewById(R.id.activity_button_delivery_order);
        spinnerTypeDelivery = findViewById(R.id.spinner_type_delivery);
        tvSale = findViewById(R.id.tv_sale);
        edtComment = findViewById(R.id.edt_comment);
        // Discounted total as computed by the basket helper, used only for the pickup message.
        sumWithSale = sqlBaseHelper.getAllPriceSumWithSale();

        mAuth = FirebaseAuth.getInstance();
        // The phone number of the current Firebase user fills the field, but the user can still
        // edit it before sending.
        userNumber = mAuth.getCurrentUser().getPhoneNumber().toString();
        edtNumber.setText(userNumber);






        // A non-zero row count means account details were saved by an earlier order, so they are
        // restored into the fields.
        if (!(sqlBaseHelperAccount.checkTable()==0)){
            edtName.setText(sqlBaseHelperAccount.getNames());
            edtSurName.setText(sqlBaseHelperAccount.getSurnames());
            edtAdress.setText(sqlBaseHelperAccount.getAdress());
        }





        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, types);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // An Android Spinner reports its initial selection to its listener after layout. That is
        // how type gets the first label before the user touches the spinner.
        spinner.setAdapter(adapter);

        AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                // Stores the label text rather than the position.
                type = String.valueOf(parent.getItemAtPosition(selectedItemPosition));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
        spinner.setOnItemSelectedListener(itemSelectedListener);



        ArrayAdapter<String> deliveryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, typesDelivery);
        deliveryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerTypeDelivery.setAdapter(deliveryAdapter);

        AdapterView.OnItemSelectedListener deliveryItemSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                typeDelivery = String.valueOf(parent.getItemAtPosition(selectedItemPosition));
                Log.d(LOG_TAG,"typeDelivery = "+typeDelivery);
                // Pickup only changes the message. The discounted price is applied later, when
                // addOrderApi and the dialog pick getAllPriceSumWithSale.
                if (typeDelivery.equals("Самовывоз")){
                    tvSale.setText("Скидка 2% при самовывозе, итоговая сумма заказа = "+sumWithSale);
                }
                else if (typeDelivery.equals("Доставка")){
                    // The sum must be an integer string for parseInt. For example, "950" gives
                    // 950, below 1000, so the paid-delivery message appears, while "1000" gives
                    // the free-delivery message.
                    sumWithDelivery = sqlBaseHelper.getAllPriceSum();
                    int deliveryPrice = Integer.parseInt(sumWithDelivery);
                    if (deliveryPrice<1000){
                        tvSale.setText("Сумма заказа менее 1000 рублей, доставка по Мирному - 100р, Плесецку - 200р");
                    }
                    // The two conditions cover every value, so exactly one message is set.
                    if (deliveryPrice>=1000){
                        tvSale.setText("Доставка бесплатная");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
        spinnerTypeDelivery.setOnItemSelectedListener(deliveryItemSelectedListener);

        btnDeliv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userName  = edtName.getText().toString();
                String userSurName = edtSurName.getText().toString();
                String userAdress = edtAdress.getText().toString();
                String userPhoneNumber = edtNumber.getText().toString();
                // Fields are checked only for zero length, so text made only of spaces passes.
                if (userName.length()==0||userSurName.length()==0||userAdress.length()==0||userPhoneNumber.length()==0)
                {
                    Toast.makeText(OrderDataActivity.this, "Заполните все поля!", Toast.LENGTH_LONG).show();
                }
                else{
                    // Earlier account rows are removed so the saved details are replaced by the
                    // ones just entered.
                    if (!(sqlBaseHelperAccount.checkTable()==0)){
                    sqlBaseHelperAccount.removeAll();
                }

                    // The details are saved before the request is sent, so they persist even if
                    // the order is rejected or the network fails.
                    sqlBaseHelperAccount.insertData(userName,userSurName,type,userAdress,userPhoneNumber);
                    // The request is enqueued asynchronously. The confirmation dialog opens only
                    // when the server accepts the order.
                    addOrderApi();
                }
            }
        });


    }
    /**
     * Reads the basket afresh at send time. The price is the full sum for delivery and the
     * discounted sum for pickup, and it stays an empty string if typeDelivery matches neither
     * label.
     */
    private void addOrderApi(){
        ArrayList<String> alOrderNames = sqlBaseHelper.getAllNames();
        ArrayList<String> alOrderCount = sqlBaseHelper.getAllCount();
        String orderPrice = "";
        if (typeDelivery.equals("Доставка")){
            orderPrice = sqlBaseHelper.getAllPriceSum();
        }
        else if (typeDelivery.equals("Самовывоз")){
            orderPrice = sqlBaseHelper.getAllPriceSumWithSale();
        }
        String orderUser = edtName.getText().toString();
        String orderPhoneNum = edtNumber.getText().toString();
        String orderSurname = edtSurName.getText().toString();
        String orderAdress = edtAdress.getText().toString();
        String orderComment = edtComment.getText().toString();
        Order order = new Order();
        order.setId(1);
        order.setName(alOrderNames);
        order.setCount(alOrderCount);
        order.setPrice(orderPrice);
        order.setTypeofDelivery(typeDelivery);
        order.setComment(orderComment);
        order.setUser(orderUser);
        order.setPhoneNum(orderPhoneNum);
        order.setAdress(orderAdress);
        order.setSurname(orderSurname);
        order.setTypeofpay(type);
        // Retrofit on Android delivers these callbacks on the main thread, which lets them show
        // toasts and the dialog directly.
        NetWorkService.getInstance()
                .getJSONApi()
                .addOrder(order)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // A failed response shows the server's message and keeps the basket. A
                        // successful one opens the confirmation dialog.
                        if (!response.isSuccessful()) {
                            // Declared outside the try so the catch can reuse whatever text was
                            // read before the failure.
                            String errorText = "";
                            try {
                                // The catch branch runs when the error body cannot be read or is
                                // not valid JSON. The body can be read only once.
                                errorText = response.errorBody().string();
                                Toast.makeText(OrderDataActivity.this, new JSONObject(errorText).getString("message"), Toast.LENGTH_LONG).show();
                                Log.d(LOG_TAG,"try error responce = "+ response.body());


                            } catch (Exception e) {
                                try {
                                    // This second parse only logs. The user sees the generic "not
                                    // sent" toast, and the basket stays untouched for a retry.
                                    JSONObject jObjError = new JSONObject(errorText);
                                    Log.d(LOG_TAG,"json eror = "+ jObjError.getString("message"));
                                } catch (JSONException el) {
                                    el.printStackTrace();
                                    Log.d(LOG_TAG,"json exception = "+ el.getMessage());
                                }
                                Toast.makeText(OrderDataActivity.this, "Заказ не отправлен, попробуйте ещё раз", Toast.LENGTH_LONG).show();
                                Log.d(LOG_TAG,"catch error responce = "+ e.getMessage());
                                Log.d(LOG_TAG,"error_body = "+ response.errorBody());
                                Log.d(LOG_TAG,"responce_size = "+ response.body());
                            }
                        } else {
                            // The basket is not cleared here. That waits for the dialog's OK
                            // button.
                            onCreateDialog();
                        }

                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        // Covers network or conversion failures. The basket and form stay as they
                        // are, so the user can press the button again.
                        Log.d(LOG_TAG,"fail");
                        Toast.makeText(OrderDataActivity.this, "Проверьте ваше интернет соединение", Toast.LENGTH_LONG).show();
                        t.printStackTrace();
                    }
                });

    }

    /**
     * Confirmation dialog whose OK button moves the basket into history and leaves the screen. The
     * history price follows the same delivery-type rule as the price sent in addOrderApi.
     */
    public void onCreateDialog() {
        AlertDialog.Builder  builder = new AlertDialog.Builder(this);
        builder.setTitle("Заказ сделан!")
                .setMessage("Ваш заказ оформлен, в течение 5 минут с вами свяжется оператор для уточнения деталей заказа")
                .setPositiveButton("Ок",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                sqlBaseHelperHistory = new SQLBaseHelperHistory(OrderDataActivity.this);
                                ArrayList<String> alHistoryNames = sqlBaseHelper.getAllNames();
                                ArrayList<String> alHistoryCount = sqlBaseHelper.getAllCount();
                                String historyPrice = "";
                                if (typeDelivery.equals("Доставка")){
                                    historyPrice = sqlBaseHelper.getAllPriceSum();
                                }
                                else if (typeDelivery.equals("Самовывоз")){
                                    historyPrice = sqlBaseHelper.getAllPriceSumWithSale();
                                }
                                // History must be written before removeAll, because it reads the
                                // basket lists. Swapping the two steps would store an empty order.
                                sqlBaseHelperHistory.insertData(alHistoryNames,historyPrice,alHistoryCount);
                                sqlBaseHelper.removeAll();
                                Intent intent = new Intent(OrderDataActivity.this,NavDrawerActivity.class);
                                startActivity(intent);
                                dialog.cancel();
                                // Closing this screen after starting NavDrawerActivity keeps the
                                // finished order form off the back stack.
                                finish();
                            }
                        });

        AlertDialog alert = builder.create();
        alert.show();
    }
}
