/*
 * Gives one class four roles: supplying an OAID string through IdentifierClient, reading a
 * package's signing certificates, running a Room post-migration update on WorkSpec, and looking up
 * FirstDayOfWeek by code. getOaid returns null when there is no context or the client reports no
 * support. Otherwise it returns the cached oaid if one is set, or calls queryId(0), registers a
 * single IdentifierObserver on a content URI and returns whatever oaid the client then holds,
 * which may still be null.
 */
package app.flow3

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import app.model.FirstDayOfWeek
import appinfo.SignatureSource
import oaid.OaidSupplier
import vivo.IdentifierClient
import vivo.IdentifierObserver

class AppIdentifierProvider : OaidSupplier, AutoMigrationSpec, SignatureSource {

    override fun getOaid(context: Context?): String? {
        if (context == null) return null

        IdentifierClient.getInstance(context)

        if (!IdentifierClient.isSupported) return null

        IdentifierClient.getInstance(context)

        if (!IdentifierClient.isSupported) return null

        val oaid = IdentifierClient.oaid
        if (oaid != null) return oaid

        IdentifierClient.queryId(0)

        // oaidObserver is checked here and set below, so later calls that still find no cached
        // value do not register another observer.
        if (IdentifierClient.oaidObserver == null) {
            val app = IdentifierClient.appContext
            val handler = IdentifierClient.instance

            val observer = IdentifierObserver(null).apply {
                client = handler
                type = 0
            }

            IdentifierClient.oaidObserver = observer

            app.contentResolver.registerContentObserver(
                Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                true,
                observer
            )
        }

        return IdentifierClient.oaid
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(
        packageManager: PackageManager,
        packageName: String
    ): Array<Signature>? {
        val packageInfo = packageManager.getPackageInfo(
            packageName,
            PackageManager.GET_SIGNATURES
        )
        return packageInfo.signatures
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
        super.onPostMigrate(connection)
    }

    /**
     * Rows whose last_enqueue_time is 0 become -1; a row holding 1500 is left unchanged.
     */
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "UPDATE WorkSpec SET `last_enqueue_time` = -1 " +
                    "WHERE `last_enqueue_time` = 0"
        )
    }
    companion object {
        /**
         * Returns the first entry whose code matches, or null when none does.
         */
        fun findByCode(code: Int): FirstDayOfWeek? {
            return FirstDayOfWeek.entries.find { it.code == code }
        }
    }
}
