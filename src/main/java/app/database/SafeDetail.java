/*
 * A RiskItem holding a safety tag and a check count. Two details are equal only when both numbers
 * match, and hashCode combines the same two fields, so equal details always hash alike.
 */
package app.database;

public final class SafeDetail extends RiskItem {
    public final int safetyTag;
    public final int checkNum;

    public SafeDetail(int safetyTag, int checkNum) {
        this.safetyTag = safetyTag;
        this.checkNum = checkNum;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SafeDetail)) {
            return false;
        } else {
            SafeDetail detail = (SafeDetail)other;
            if (safetyTag!=detail.safetyTag){
                return false;
            }
            return checkNum == detail.checkNum;
        }
    }

    @Override
    public int hashCode() {
        // For example, safetyTag 2 and checkNum 5 give 2 * 31 + 5 = 67.
        return this.safetyTag * 31 + this.checkNum;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SafeDetail(safetyTag=");
        builder.append(this.safetyTag);
        builder.append(", checkNum=");
        builder.append(this.checkNum);
        builder.append(')');
        return builder.toString();
    }
}
