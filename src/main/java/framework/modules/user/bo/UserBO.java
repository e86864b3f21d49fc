/*
 * Handles user-account operations through UserDAO: creating accounts, storing per-user menu
 * additions and removals, enabling or disabling accounts, looking up names and changing passwords.
 * The menu and status updates run raw SQL against tuser, keyed by UserAccount. Methods that can be
 * rejected return a message string and return null on success. Most rejection paths call
 * LogOperateManager.unlog before returning. restrictUser writes the status and then calls
 * UserLoginService.activateLoginUser, so the cached login state follows the database.
 */
package framework.modules.user.bo;

import framework.modules.user.dao.UserDAO;
import framework.modules.user.domain.User;
import framework.sys.basemodule.bo.BOBase;
import framework.sys.cache.UserLoginService;
import framework.sys.context.applicationworker.MethodID;
import framework.sys.log.LogOperate;
import framework.sys.log.LogOperateManager;

@LogOperate(menu = "用户管理")
public class UserBO extends BOBase<UserDAO, User>
{
    @MethodID("saveUser")
    @LogOperate(operate = "新增用户")
    public String saveUser_log_trans(User user)
    {
        // Stays null when the save succeeds, so callers test for null rather than for a message.
        String returnTips = null;
        if (user == null || user.getUserAccount() == null || user.getUserAccount().equals(""))
        {
            LogOperateManager.unlog();
            returnTips = "当前保存的用户数据异常！";
        } else
        {
            // The account is looked up by id. If any user already holds it, the save is refused
            // instead of overwriting that user.
            User userTemp = entityDAO.findById(user.getUserAccount());
            if (userTemp == null)
            {
                // 默认为正常
                user.setUserCheckFlag("SJZT_01");
                entityDAO.save(user);
            } else
            {
                LogOperateManager.unlog();
                returnTips = "账号已存在！";
            }
        }
        return returnTips;
    }

    @MethodID("saveMenuForUser")
    @LogOperate(operate = "修改用户的菜单权限信息")
    public void saveMenuForUser_log_trans(String userID, String addMenuID, String minusMenuID)
    {
        // Null menu IDs are written as empty strings, so both columns are always set, even when
        // only one list changed.
        entityDAO.executeSql("update tuser set AddFunc = ?,MinusFunc = ? where UserAccount = ? ", addMenuID == null ? ""
                : addMenuID, minusMenuID == null ? "" : minusMenuID, userID);
    }

    @MethodID("restrictUser")
    @LogOperate(operate = "启用/禁用用户")
    public void restrictUser_log_trans(String userID, boolean enable)
    {
        // Enabling writes SJZT_01, the same flag saveUser assigns to new users. Disabling writes
        // SJZT_04.
        String userCheckFlag = enable ? "SJZT_01" : "SJZT_04";
        entityDAO.executeSql("update tuser set UserCheckFlag = ?" + "where UserAccount = ? ", userCheckFlag, userID);
        /** 同步缓存中的登录用户信息 */
        UserLoginService.activateLoginUser(userID, enable);
    }

    public String getUserNameByUserID(String strUserID)
    {
        // Returns "" for a null id and the id itself for an unknown user or a user with no name.
        if (strUserID == null)
        {
            return "";
        }
        User user = entityDAO.findById(strUserID);
        if (user == null)
        {
            return strUserID;
        }
        return user.getUserName() == null ? strUserID : user.getUserName();
    }

    @MethodID("changePassword")
    @LogOperate(operate = "修改用户密码")
    public String changePassword__log_trans(String userAccount, String oldPassword, String newPassword)
    {
        String return_str = null;
        User user = entityDAO.findById(userAccount);
        if (user == null || oldPassword == null)
        {
            // Unlike the wrong-password branch below, this branch does not call unlog.
            return_str = "用户信息异常。";
        } else if (!user.getUserPassword().equals(oldPassword))
        {
            LogOperateManager.unlog();
            return_str = "当前密码不正确，请重新输入。";
        } else
        {
            // The new password is stored as given, with no check on null or empty. attachDirty
            // persists the modified entity.
            user.setUserPassword(newPassword);
            entityDAO.attachDirty(user);
        }
        return return_str;
    }

}
