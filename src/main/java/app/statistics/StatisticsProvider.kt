/*
 * Names the user statistics type StatisticsProvider for the statistics code.
 */
package app.statistics

typealias StatisticsProvider = app.support.UserStatistics
