package cn.gov.telnebex.bean;

/**
 * 作为实体类的基类<br>
 * 暂时可以不用实现任何方法,用作List封装等,规范Bean
 */
public abstract class BeanBase {

}
