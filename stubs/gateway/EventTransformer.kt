// Stand-in for the Facebook conversions gateway's field mappings (not served here): no mappings, values pass through.
package gateway

object EventTransformer {
    enum class DataSection { USER_DATA, APP_DATA }

    class ParameterMapping(@JvmField val section: DataSection, @JvmField val field: RequestParameter?)

    class CustomEventMapping(@JvmField val section: CustomEventSection?, @JvmField val field: CustomEventField)

    @JvmField
    val parameterMappings: Map<RequestParameter, ParameterMapping> = emptyMap()

    @JvmField
    val customEventMappings: Map<CustomEventField, CustomEventMapping> = emptyMap()

    @JvmField
    val standardEventNames: Map<String, CustomEventField> = emptyMap()

    @JvmStatic
    fun transformValue(value: Any, field: String): Any? = value
}
