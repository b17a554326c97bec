[
  {"name": "Маргарита", "price": 450, "image": "http://localhost:8080/img/pizza1.png", "description": "Томаты, моцарелла, базилик", "weight": 500},
  {"name": "Пепперони", "price": 520, "image": "http://localhost:8080/img/pizza2.png", "description": "Пепперони, моцарелла, томатный соус", "weight": 550}
]
