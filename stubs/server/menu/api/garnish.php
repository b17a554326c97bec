[
  {"name": "Картофель фри", "price": 150, "image": "http://localhost:8080/img/garnish1.png", "weight": 150},
  {"name": "Рис отварной", "price": 90, "image": "http://localhost:8080/img/garnish2.png", "weight": 200}
]
