[
  {"name": "Удон с курицей", "price": 340, "image": "http://localhost:8080/img/wok1.png", "description": "Лапша удон, курица, овощи, соус терияки"},
  {"name": "Рис с морепродуктами", "price": 410, "image": "http://localhost:8080/img/wok2.png", "description": "Рис, креветки, мидии, овощи"}
]
