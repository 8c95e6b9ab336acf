package zg

/** The same source type as util.SearchSourceType, named from this package. */
typealias SearchSourceType = util.SearchSourceType
