[
  {"name": "Филадельфия", "price": 390, "image": "http://localhost:8080/img/sushi1.png", "description": "Лосось, сливочный сыр, огурец"},
  {"name": "Калифорния", "price": 350, "image": "http://localhost:8080/img/sushi2.png", "description": "Краб, авокадо, огурец, икра тобико"},
  {"name": "Суши с угрём", "price": 120, "image": "http://localhost:8080/img/sushi3.png", "description": "Рис, угорь, соус унаги"}
]
