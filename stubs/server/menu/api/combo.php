[
  {"name": "Комбо Обед", "price": 550, "image": "http://localhost:8080/img/combo1.png", "description": "Мисо суп, ролл Калифорния, напиток"},
  {"name": "Комбо Бургер", "price": 430, "image": "http://localhost:8080/img/combo2.png", "description": "Чизбургер, картофель фри, кола"}
]
