package types

/**
 * Type of a ranking (Ranking, RankingList). No constant is named by the code yet.
 */
enum class RankingType
