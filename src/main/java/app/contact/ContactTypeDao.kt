/*
 * Declares data access for ContactType entities by reusing UuidSynchronizedDao, adding no members
 * of its own.
 */
package app.contact

import app.sync4.UuidSynchronizedDao
import de.miritra.brarator.contact.ContactType

interface ContactTypeDao : UuidSynchronizedDao<ContactType>
