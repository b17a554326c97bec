[
  {"name": "Морс клюквенный", "price": 120, "image": "http://localhost:8080/img/drink1.png", "weight": 500},
  {"name": "Кола", "price": 100, "image": "http://localhost:8080/img/drink2.png", "weight": 330}
]
