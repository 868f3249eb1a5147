/*
 * Orders licenses by title. Null licenses or titles sort first.
 */
package app.license


class LicenseComparator : Comparator<License> {
    override fun compare(o1: License?, o2: License?): Int = compareValues(o1?.title, o2?.title)
}
