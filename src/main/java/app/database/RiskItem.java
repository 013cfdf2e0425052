package app.database;

/**
 * A row of the safety scan's lists: the risk count at the top (RiskTop), a section title
 * (RiskTitle), a group found safe (SafeDetail) or one risk entry (ActionRequest). The adapters
 * pick the row layout by the subclass.
 */
public abstract class RiskItem {
}
