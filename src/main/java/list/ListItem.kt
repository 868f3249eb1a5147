package list

/**
 * Marks the data rows of the start list: news and events, documents, enquiries and the welcome row.
 */
interface ListItem
