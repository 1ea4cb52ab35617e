package data;

/**
 * A help entry. An expandable one shows its answer only once its question is tapped.
 */
public final class HelpItem {

    public final String question;
    public final String answer;
    public final boolean expandable;

    public HelpItem(String question, String answer, boolean expandable) {
        this.question = question;
        this.answer = answer;
        this.expandable = expandable;
    }
}
