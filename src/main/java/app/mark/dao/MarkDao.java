package app.mark.dao;

import androidx.room.Dao;

/**
 * The marks DAO of UserDatabase; MarkDaoImpl holds its statements.
 */
@Dao
public interface MarkDao {
}
