/*
 * Names the two validation problems, empty subject or empty message, that
 * ValidationIssuesException reports.
 */
package enquiry.create

enum class EnquiryIssue {
  SUBJECT_EMPTY,
  MESSAGE_EMPTY
}
