/*
 * A RiskItem identified by a single int type. equals, hashCode and toString all use only that
 * value, so titles of the same type compare equal and hash alike, and the hash is the type itself.
 */
package app.database;

import util.StringBuilderHelper;

public final class RiskTitle extends RiskItem {
    public final int type;

    public RiskTitle(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RiskTitle)) {
            return false;
        } else {
            RiskTitle title = (RiskTitle)other;
            return this.type == title.type;
        }
    }

    @Override
    public int hashCode() {
        return this.type;
    }

    @Override
    public String toString() {
        return StringBuilderHelper.appendClosing(new StringBuilder("RiskTitle(type="), this.type, ')');
    }
}
