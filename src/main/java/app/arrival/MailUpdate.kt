package app.arrival

/** The profile's family part becomes an invite of the given mail (FieldUpdate kind 5). */
typealias MailUpdate = app.register.FieldUpdate
