[
  {"name": "Соевый соус", "price": 30, "image": "http://localhost:8080/img/sauce1.png"},
  {"name": "Соус спайси", "price": 40, "image": "http://localhost:8080/img/sauce2.png"}
]
