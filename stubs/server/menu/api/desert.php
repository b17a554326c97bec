[
  {"name": "Чизкейк", "price": 210, "image": "http://localhost:8080/img/desert1.png"},
  {"name": "Моти", "price": 150, "image": "http://localhost:8080/img/desert2.png"}
]
