[
  {"name": "Темпура с лососем", "price": 380, "image": "http://localhost:8080/img/tempura1.png", "description": "Лосось, сыр, огурец в кляре"},
  {"name": "Темпура с креветкой", "price": 410, "image": "http://localhost:8080/img/tempura2.png", "description": "Креветка, сыр, салат в кляре"}
]
