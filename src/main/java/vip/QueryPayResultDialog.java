/*
 * Describes a payment-result query dialog by its query action and its contact-service action, with
 * value equality so two instances holding equal actions count as the same dialog.
 */
package vip;

public final class QueryPayResultDialog extends DialogBase {

    public final s0.p_2 onQuery;
    public final s0.q_2 contactService;

    public QueryPayResultDialog(s0.p_2 onQuery, s0.q_2 contactService) {
        this.onQuery = onQuery;
        this.contactService = contactService;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality compares both actions, so it matches the field set used by `hashCode`.
        return this == other || ((other instanceof QueryPayResultDialog) && this.onQuery.equals(((QueryPayResultDialog) other).onQuery) && this.contactService.equals(((QueryPayResultDialog) other).contactService));
    }

    @Override
    public final int hashCode() {
        // The hash folds a fixed seed and the query action's hash, times 31, with the contact
        // action's hash.
        return (this.onQuery.hashCode() + 1707848513) * 31 + this.contactService.hashCode();
    }

    @Override
    public final String toString() {
        // The title and message resource ids are fixed in the text rather than stored as fields.
        return "QueryPayResultDialog(titleRes=2131886853, messageRes=2131886852, onQuery=" + this.onQuery + ", contactService=" + this.contactService + ')';
    }
}
