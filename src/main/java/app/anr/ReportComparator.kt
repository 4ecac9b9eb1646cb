/*
 * Orders AnrReports by delegating to AnrReport's own compareTo.
 */
package app.anr

import instrument.AnrReport

object ReportComparator : Comparator<AnrReport> {
    override fun compare(o1: AnrReport, o2: AnrReport): Int {
        return o1.compareTo(o2)
    }
}
