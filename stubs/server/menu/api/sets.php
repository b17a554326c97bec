[
  {"name": "Сет Филадельфия", "price": 1290, "image": "http://localhost:8080/img/sets1.png", "description": "Филадельфия классик, с огурцом, с угрём"},
  {"name": "Сет Запеченный", "price": 1150, "image": "http://localhost:8080/img/sets2.png", "description": "Три запеченных ролла"}
]
