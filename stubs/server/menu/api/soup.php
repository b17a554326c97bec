[
  {"name": "Мисо суп", "price": 190, "image": "http://localhost:8080/img/soup1.png"},
  {"name": "Том ям", "price": 420, "image": "http://localhost:8080/img/soup2.png"}
]
