[
  {"name": "Карбонара", "price": 380, "image": "http://localhost:8080/img/pasta1.png", "description": "Спагетти, бекон, сливочный соус"},
  {"name": "Болоньезе", "price": 360, "image": "http://localhost:8080/img/pasta2.png", "description": "Спагетти, мясной соус, пармезан"}
]
