package h

// The route marker annotation under the name the account and VIP routes import.
typealias Destination = navigation.Destination
