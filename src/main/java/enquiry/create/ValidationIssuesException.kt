/*
 * A runtime exception carrying a set of EnquiryIssue values, so each issue appears once.
 */
package enquiry.create

class ValidationIssuesException(val issues: Set<EnquiryIssue>) : RuntimeException()
