/*
 * Declares data access for ContactContract entities by reusing UuidSynchronizedDao, adding no
 * members of its own.
 */
package app.contact

import de.miritra.brarator.contact.ContactContract
import app.sync4.UuidSynchronizedDao

interface ContactContractDao : UuidSynchronizedDao<ContactContract>
