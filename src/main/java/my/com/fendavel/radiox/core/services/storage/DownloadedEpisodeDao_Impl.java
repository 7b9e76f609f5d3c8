/*
 * A Room DAO implementation that stores DownloadedEpisode rows in the DOWNLOADED_EPISODE table,
 * keeping the AudioClip episode as a JSON string through AudioClipConverters. The constructor
 * builds insert, delete and update adapters, each of which binds entity fields to positional SQL
 * parameters and binds SQL NULL for null strings. insert and delete run their adapter inside a
 * transaction on the calling thread. getDownloadedEpisodes returns an Observable that reruns the
 * full-table query and emits a new list whenever Room reports that the table changed.
 */
package my.com.fendavel.radiox.core.services.storage;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.AudioClip;
import my.com.fendavel.radiox.core.models.DownloadedEpisode;

public final class DownloadedEpisodeDao_Impl implements DownloadedEpisodeDao {
  private final RoomDatabase __db;

  /**
   * Converts AudioClip to and from the JSON string stored in the podcastEpisode column, both when
   * binding and when reading rows.
   */
  private final AudioClipConverters __converter = new AudioClipConverters();

  private final EntityInsertionAdapter<DownloadedEpisode> __insertionAdapterOfDownloadedEpisode;

  private final EntityDeletionOrUpdateAdapter<DownloadedEpisode> __deletionAdapterOfDownloadedEpisode;

  private final EntityDeletionOrUpdateAdapter<DownloadedEpisode> __updateAdapterOfDownloadedEpisode;

  public DownloadedEpisodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadedEpisode = new EntityInsertionAdapter<DownloadedEpisode>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that inserting an id that already exists replaces that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `DOWNLOADED_EPISODE` (`id`,`podcastEpisode`,`localFilePath`,`directory`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedEpisode value) {
        // Parameter indices are 1-based and follow the column order in the query: id,
        // podcastEpisode, localFilePath, directory.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp;
        // A null result from the converter is stored as SQL NULL.
        _tmp = __converter.toJson(value.getPodcastEpisode());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getLocalFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocalFilePath());
        }
        if (value.getDirectory() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDirectory());
        }
      }
    };
    this.__deletionAdapterOfDownloadedEpisode = new EntityDeletionOrUpdateAdapter<DownloadedEpisode>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id only; the entity's other fields play no part in the delete.
        return "DELETE FROM `DOWNLOADED_EPISODE` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedEpisode value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfDownloadedEpisode = new EntityDeletionOrUpdateAdapter<DownloadedEpisode>(__db) {
      @Override
      public String createQuery() {
        // Parameter 5 is the WHERE id and is bound to the same id as parameter 1, so the row is
        // matched and rewritten under its current key.
        return "UPDATE OR REPLACE `DOWNLOADED_EPISODE` SET `id` = ?,`podcastEpisode` = ?,`localFilePath` = ?,`directory` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedEpisode value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp;
        _tmp = __converter.toJson(value.getPodcastEpisode());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getLocalFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocalFilePath());
        }
        if (value.getDirectory() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDirectory());
        }
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
      }
    };
  }

  @Override
  public void delete(DownloadedEpisode episode) {
    // Room rejects this blocking call inside a suspending transaction; the write then runs in its
    // own transaction, committed only if handle returns without throwing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An id with no matching row deletes nothing and raises no error.
      __deletionAdapterOfDownloadedEpisode.handle(episode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(DownloadedEpisode episode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the INSERT OR REPLACE statement, so a repeated id overwrites the stored episode.
      __insertionAdapterOfDownloadedEpisode.insert(episode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Observable<List<DownloadedEpisode>> getDownloadedEpisodes() {
    final String _sql = "SELECT * FROM DOWNLOADED_EPISODE";
    // Takes a statement with zero bind arguments from Room's shared pool; finalize below returns
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells Room which table to watch: each change to DOWNLOADED_EPISODE
    // reruns call and emits a new list.
    return RxRoom.createObservable(__db, new String[]{"DOWNLOADED_EPISODE"}, new Callable<List<DownloadedEpisode>>() {
      @Override
      public List<DownloadedEpisode> call() throws Exception {
        // Passing false means the cursor is read directly rather than first copied into memory.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per query, and a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPodcastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastEpisode");
          final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localFilePath");
          final int _cursorIndexOfDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "directory");
          // The list is sized to the row count; an empty table yields an empty list, not null.
          final List<DownloadedEpisode> _result = new ArrayList<DownloadedEpisode>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final AudioClip _tmpPodcastEpisode;
            final String _tmp;
            // A NULL column is passed to the converter as null, so the resulting AudioClip depends
            // on AudioClipConverters.
            if (_cursor.isNull(_cursorIndexOfPodcastEpisode)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPodcastEpisode);
            }
            _tmpPodcastEpisode = __converter.fromJson(_tmp);
            final String _tmpLocalFilePath;
            if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
              _tmpLocalFilePath = null;
            } else {
              _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
            }
            final String _tmpDirectory;
            if (_cursor.isNull(_cursorIndexOfDirectory)) {
              _tmpDirectory = null;
            } else {
              _tmpDirectory = _cursor.getString(_cursorIndexOfDirectory);
            }
            _result.add(new DownloadedEpisode(_tmpId,_tmpPodcastEpisode,_tmpLocalFilePath,_tmpDirectory));
          }
          return _result;
        } finally {
          // The cursor is closed whether the read succeeds or throws, so each emission frees its
          // database resources.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when the callable is garbage collected, because
        // every rerun of the Observable reuses it.
        _statement.release();
      }
    });
  }

  /**
   * No converters need to be supplied from outside, since AudioClipConverters is created directly
   * in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
