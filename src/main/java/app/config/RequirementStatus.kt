/*
 * Three levels for a setting, from switched off through optional to required;
 * observeDigitalDocument emits one of them.
 */
package app.config

enum class RequirementStatus {
    DISABLED, OPTIONAL, MANDATORY
}
