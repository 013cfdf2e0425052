package app.zenbebex

/** A temperature unit that can hand over its Celsius and Fahrenheit counterparts. */
abstract class TemperatureScale {
    fun toCelsius(): TemperatureUnit = TemperatureUnit.CELSIUS

    fun toFahrenheit(): TemperatureUnit = TemperatureUnit.FAHRENHEIT
}
