package app.payment

/** The payment flow as the app holds it; [PaymentManager] is the implementation. */
interface PaymentService
