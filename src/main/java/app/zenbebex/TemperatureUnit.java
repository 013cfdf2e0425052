/*
 * Temperature scale with two values: index 0 is Celsius and any other index is Fahrenheit.
 * toString returns the matching degree symbol.
 */
package app.zenbebex;

public final class TemperatureUnit extends TemperatureScale {

    public static final TemperatureUnit CELSIUS = new TemperatureUnit(0);
    public static final TemperatureUnit FAHRENHEIT = new TemperatureUnit(1);

    public final int index;

    public TemperatureUnit(int i) {
        super();
        this.index = i;
    }

    @Override
    public final String toString() {
        switch (this.index) {
            case 0:
                return "℃";
            default:
                return "℉";
        }
    }
}
