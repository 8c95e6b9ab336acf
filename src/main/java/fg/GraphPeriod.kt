package fg

/**
 * The span a health graph and its list show: one day, one week, one month or one year, named as
 * the API's period parameter takes it.
 */
enum class GraphPeriod(val param: String) {
    DAY("day"),
    WEEK("week"),
    MONTH("month"),
    YEAR("year")
}
