package app.challenge
