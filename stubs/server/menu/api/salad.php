[
  {"name": "Цезарь", "price": 320, "image": "http://localhost:8080/img/salad1.png", "description": "Курица, салат романо, пармезан, сухарики"},
  {"name": "Греческий", "price": 280, "image": "http://localhost:8080/img/salad2.png", "description": "Овощи, фета, оливки"}
]
