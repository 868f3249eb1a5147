/*
 * Declares the app's persistence entry point as an abstract RoomDatabase with one abstract
 * accessor per data-access type. Callers get DAOs, repositories, stores, bindings, observers and
 * feature objects through these methods instead of constructing them, so each is reached through
 * an AppDatabase instance. Any concrete subclass must implement every accessor. The class itself
 * holds no state or logic.
 */
package de.miritra.brarator.persistence.database

import androidx.room.RoomDatabase
import app.contact.ContactContractDao
import app.contact.ContactDao
import app.contact.ContactTypeDao
import app.contract.dao.ContractActionsSource
import app.contract.dao.ContractDao
import app.contract.dao.ContractTypeDao
import app.enquiry.CreateEnquiryRepository
import app.enquiry.EnquiryRepository
import app.enquiry.EnquiryStateObserver
import ralrira.RalriRaContractDao
import ralrira.RalriRaDao
import app.enquiry.database.EnquiryReasonContractDao
import app.enquiry.database.EnquiryReasonDao
import app.enquiry.kind.EnquiryKindContractBinding
import app.enquiry.kind.EnquiryKindDao
import app.enquiry.type.EnquiryTypeDao
import app.enquiry.type.EnquiryTypeFeature
import app.event.dao.EventDao
import app.news.NewsRepository
import accountactivity.AccountActivityDao
import app.payout.PayoutRequestDao
import document.DocumentStore
import selfservice.CertificateDao
import selfservice.FormDao
import translation.TranslationDao

abstract class AppDatabase : RoomDatabase() {

	abstract fun accountActivityDao(): AccountActivityDao

	abstract fun certificateDao(): CertificateDao

	abstract fun contactContractDao(): ContactContractDao

	abstract fun contactDao(): ContactDao

	abstract fun contactTypeDao(): ContactTypeDao

	/**
	 * Not every accessor returns a Dao type. This one and the repository, store, binding, observer
	 * and feature accessors below sit beside the DAOs in the same list.
	 */
	abstract fun contractActionsSource(): ContractActionsSource

	abstract fun contractDao(): ContractDao

	abstract fun contractTypeDao(): ContractTypeDao

	abstract fun createEnquiryRepository(): CreateEnquiryRepository

	abstract fun documentStore(): DocumentStore

	abstract fun ralriRaContractDao(): RalriRaContractDao

	abstract fun ralriRaDao(): RalriRaDao

	abstract fun enquiryRepository(): EnquiryRepository

	abstract fun enquiryKindContractBinding(): EnquiryKindContractBinding

	abstract fun enquiryKindDao(): EnquiryKindDao

	abstract fun enquiryReasonContractDao(): EnquiryReasonContractDao

	abstract fun enquiryReasonDao(): EnquiryReasonDao

	abstract fun enquiryStateObserver(): EnquiryStateObserver

	abstract fun enquiryTypeFeature(): EnquiryTypeFeature

	abstract fun enquiryTypeDao(): EnquiryTypeDao

	abstract fun eventDao(): EventDao

	abstract fun formDao(): FormDao

	abstract fun newsRepository(): NewsRepository

	abstract fun payoutRequestDao(): PayoutRequestDao

	abstract fun translationDao(): TranslationDao

	/**
	 * It is empty, so it holds no factory or constants. It serves as a receiver, which lets
	 * extension functions be declared on AppDatabase.Companion and called on AppDatabase.
	 */
	companion object

}
