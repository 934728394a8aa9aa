/*
 * Tags an event parameter map with method set to email.
 */
package app.login

object EmailMethodTagger: (MutableMap<String, Any>) -> Unit  {
    override fun invoke(value: MutableMap<String, Any>) {
        value["method"] = "email"
    }
}
