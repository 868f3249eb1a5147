/*
 * Exposes DatabaseModule.buildDatabase through a public static entry point and passes all eight
 * arguments straight through in the same order. The Context and the five converters feed Room's
 * builder, while the two Lazy handles reach ReadFlagMigration without being resolved.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import de.miritra.brarator.persistence.database.AppDatabase;

import dagger.internal.Preconditions;
import app.contract.dao.PropertyGroupConverter;
import document.DocumentPropertiesConverter;
import app.enquiry.AttachmentListConverter;
import app.enquiry.LocalFileListConverter;
import app.enquiry.ReplyListConverter;
import dagger.Lazy;
import app.sync6.UploaderJobRepository;

public final class ProvideAppDatabaseFactory {

  public static AppDatabase provideAppDatabase(Context context,
      AttachmentListConverter attachmentListConverter,
      PropertyGroupConverter propertyGroupConverter,
      LocalFileListConverter localFileListConverter, ReplyListConverter replyListConverter,
      DocumentPropertiesConverter documentPropertiesConverter,
      Lazy<SharedPreferences> sharedPreferencesProvider,
      Lazy<UploaderJobRepository> uploaderJobRepositoryProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // database fails here rather than at the first DAO call.
    return Preconditions.checkNotNullFromProvides(DatabaseModule
                                            .buildDatabase(context, attachmentListConverter,
                                                           propertyGroupConverter,
                                                           localFileListConverter,
                                                           replyListConverter,
                                                           documentPropertiesConverter,
                                                           sharedPreferencesProvider,
                                                           uploaderJobRepositoryProvider));
  }
}
