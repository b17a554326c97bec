[
  {"name": "Запеченный с курицей", "price": 330, "image": "http://localhost:8080/img/baked1.png", "description": "Курица, сыр, соус спайси"},
  {"name": "Запеченный с лососем", "price": 420, "image": "http://localhost:8080/img/baked2.png", "description": "Лосось, сыр, сырная шапка"}
]
