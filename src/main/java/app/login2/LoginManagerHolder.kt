/*
 * Wraps one GardenStore under the name loginManager, with no behavior.
 */
package app.login2

import app.payment.GardenStore

class LoginManagerHolder(val loginManager: GardenStore)
