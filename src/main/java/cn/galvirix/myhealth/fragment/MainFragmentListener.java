package cn.galvirix.myhealth.fragment;

/**
 * 切换栏目的监听
 * 
 */
public interface MainFragmentListener {

	/**
	 * 设置对应的选择页面
	 * 
	 * @param type
	 *            类别的类型
	 */
	public void setSwitchFagment(String type);
}
