/*
 * Opens a greenDAO SQLite database and loads area data into memory. initDatabase must run before
 * anything that calls getDaoSession, since it sets the session. initCityData starts CityTask,
 * which reloads the areas table from an asset SQL file when it looks short and builds the static
 * areasByParent tree from root id "0". The task then fills missing city pinyin, seeds a saved host
 * list and looks up the saved city.
 */
package com.raldedor.jiebao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.green.dao.Areas;
import com.green.dao.AreasDao;
import com.green.dao.DaoMaster;
import com.green.dao.DaoSession;
import com.elrinex.utils.GsonUtils;
import com.elrinex.utils.MessageSequenceId;
import com.elrinex.utils.context.ApplicationProxy;
import com.elrinex.utils.pinyin.pinying.AssortPinyinList;
import com.elrinex.utils.task.MDFAsyncTask;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.SPUtils;
import com.raldedor.jiebao.utils.XLog;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBManager {

    /**
     * Lazily created by getInstance, but public, so code can also read or replace it directly.
     */
    public static DBManager instance;
    public DaoMaster daoMaster;
    public DaoSession daoSession;

    /**
     * 数据库时候加载
     */
    public static Map<String, List<Areas>> areasByParent = new HashMap<>();


    public static List<String> domainList = new ArrayList<>();



    public SQLiteDatabase db;

    public String tag = "[DBManager]";

    public static String getTag(DBManager instance) {
        return instance.tag;
    }

    /**
     * Runs the SQL statements of an asset file; a statement ends on a line ending with ';'.
     */
    public static boolean executeSqlFile(SQLiteDatabase db, String sqlFileAssetName) {
        BufferedReader reader = null;

        try {
            Context context = ApplicationProxy.getInstance().getApplication();
            reader = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open(sqlFileAssetName)));

            String line;
            String buffer = "";
            while ((line = reader.readLine()) != null) {
                // Lines are joined with no separator, so a statement split over lines needs
                // spacing inside them: "INSERT INTO t" then "VALUES(1);" runs as "INSERT INTO
                // tVALUES(1);".
                buffer += line;

                // Text after the last line ending in ';' is never executed.
                if (line.trim().endsWith(";")) {
                    db.execSQL(buffer);
                    buffer = "";
                }
            }
        } catch (IOException e) {
            XLog.e("db-error", e.toString());
            // Only an IOException yields false; an exception from execSQL propagates after finally
            // closes the reader.
            return false;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    XLog.e("db-error", e.toString());
                }
            }
        }

        return true;
    }

    public static synchronized DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager();
        }
        return instance;
    }

    /**
     * An inner class, so it reads the enclosing DBManager's tag and session.
     */
    class CityTask extends MDFAsyncTask {
        public CityTask(MessageSequenceId messageSequenceId) {
            super(messageSequenceId);
        }

        @Override
        public Object doTaskInBackground(Object[] obj) {
            try {
                List<Areas> provinces = getDaoSession().getAreasDao().queryBuilder()
                        .where(AreasDao.Properties.PID.eq("0"), AreasDao.Properties.LEVEL.eq("1"))
                        .list();
                XLog.d(tag, "area sie : " + provinces.size());
                // Fewer than 34 top-level rows (PID "0", LEVEL "1") wipes the table and reloads it
                // from the asset; 34 or more keeps the existing rows.
                if (provinces.size() < 34) {
                    getDaoSession().getAreasDao().deleteAll();
                    executeSqlFile(getDaoSession().getDatabase(), "dbfile/areas.sql");
                }
                // Rebuilds areasByParent from root id "0" after any reload, so the map reflects
                // the current table.
                loadAreaTree("0");

                List<Areas> areas = getInstance().getDaoSession().getAreasDao().queryBuilder()
                        .where(AreasDao.Properties.LEVEL.eq("2")).list();

                XLog.d(tag, "area city : " + areas.size());

                // Only the first city's pinyin is checked; if it is empty, every city gets pinyin,
                // group key and letter index and is updated. With no city rows, get(0) throws and
                // the catch skips the rest.
                if(areas.get(0).getPinyin().length()==0){
                    for(Areas ar:areas){
                        ar.setPinyin(AssortPinyinList.toPinyinKeepingAscii(ar.getName()));
                        ar.setNameFirst(AssortPinyinList.getGroupKey(ar.getName()));
                        ar.setPinyinFirst(AssortPinyinList.getLetterIndex(ar.getName()));
                        getInstance().getDaoSession().getAreasDao().update(ar);
                    }
                }
                // Runs only while the list is empty; the three hosts are then added and saved as
                // JSON through SPUtils.
                if (domainList.size() == 0) {
                    domainList.add("first-host.example");
                    domainList.add("second-host.example");
                    domainList.add("third-host.example");

                    SPUtils.setUrlWhiteList(GsonUtils.toJson(domainList));
                }
                // Sets AccountManager.areasCacheId when the saved city name matches; the returned
                // area is not used here.
                findCityByName();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return obj;
        }

        @Override
        public void onResult(Object previousResult) {
        }
    }

    /**
     * initDatabase must have run first, or getDaoSession returns null inside the task.
     */
    public void initCityData() {
        new CityTask(MessageSequenceId.gen()).execute();
    }

    public DaoSession getDaoSession() {
        return this.daoSession;
    }

    /**
     * Depth-first: stores each parent's children, ordered by ORDERS, under the parent id and
     * recurses into every child except level 3. E.g. "0" maps to provinces, a province id to its
     * cities, and a city id to its level-3 areas, which are not walked further.
     */
    private void loadAreaTree(String areaPid) {
        List<Areas> areas = getInstance().getDaoSession().getAreasDao().queryBuilder()
                .where(AreasDao.Properties.PID.eq(areaPid))
                .orderAsc(AreasDao.Properties.ORDERS).list();

        if (areas.size() > 0) {
            areasByParent.put(areaPid, areas);
        }

        for (Areas area : areas) {
            if (area.getLevel() == 3) {
                continue; //不要三级
            }

            loadAreaTree(area.getId());
        }
    }

    /**
     * Matches level-2 rows whose NAME is LIKE the saved city name, with no wildcards added here.
     * Returns the first match, or null when there is none.
     */
    public Areas findCityByName(){
        QueryBuilder qb = getInstance().getDaoSession().getAreasDao().queryBuilder();
        qb.where(AreasDao.Properties.LEVEL.eq("2")
                ,AreasDao.Properties.NAME.like(SPUtils.getCityName()));
        XLog.d(tag,"PreferencesUtil.getString(SP_CITY_NAME)---"+SPUtils.getCityName());
        XLog.d(tag,"qb.list().size()---"+qb.list().size());
        if(qb.list().size()>0){
            XLog.d(tag, ((Areas) qb.list().get(0)).getId()+"--"+((Areas) qb.list().get(0)).getName());
            AccountManager.areasCacheId = ((Areas) qb.list().get(0)).getId();
          return (Areas) qb.list().get(0);
        }
        return null;
    }

    public void initDatabase() {

        Context context = ApplicationProxy.getInstance().getApplication();

        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "green-db", null);
        db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();

    }

}
