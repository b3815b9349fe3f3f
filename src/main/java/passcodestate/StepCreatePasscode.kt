package passcodestate

/** The steps of a new PIN: FIRST entry, REPEAT entry, then CREATE (created). */
enum class StepCreatePasscode { CREATE, FIRST, REPEAT }
