/*
 * A RiskItem holding a mutable risk count, with equality and hash depending on riskNum alone.
 * Changing riskNum after putting the object in a hash-based set or map leaves it filed under its
 * old hash.
 */
package app.database;

import util.StringBuilderHelper;

public final class RiskTop extends RiskItem {
    public int riskNum;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RiskTop)) {
            return false;
        } else {
            RiskTop top = (RiskTop)other;
            return this.riskNum == top.riskNum;
        }
    }

    @Override
    public int hashCode() {
        return this.riskNum;
    }

    @Override
    public String toString() {
        return StringBuilderHelper.appendClosing(new StringBuilder("RiskTop(riskNum="), this.riskNum, ')');
    }
}
