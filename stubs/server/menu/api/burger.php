[
  {"name": "Чизбургер", "price": 290, "image": "http://localhost:8080/img/burger1.png", "description": "Говядина, сыр чеддер, маринованный огурец"},
  {"name": "Чикенбургер", "price": 270, "image": "http://localhost:8080/img/burger2.png", "description": "Курица, салат, соус"}
]
