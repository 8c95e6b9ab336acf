package types

/**
 * What a ranking ranks (RankingList.rankableType). No constant is named by the code yet.
 */
enum class RankableType
