package org.galnobex.saprm.annotators;

import com.coremain.galnobex.arquetipos.GestorArquetipos;
import com.coremain.galnobex.arquetipos.arquetipo.Arquetipo;
import com.coremain.galnobex.arquetipos.arquetipo.ArquetipoGen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.uima.cas.FSIndex;
import org.apache.uima.jcas.JCas;
import org.galnobex.saprm.annotators.itemsem.IItemSem;
import org.galnobex.saprm.annotators.types.arquetipo.ArquetipoAnnotation;
import org.galnobex.saprm.annotators.types.item.ItemSemAnnotation;
import org.galnobex.saprm.annotators.utils.ArquetipoSAPRM;
import org.galnobex.saprm.annotators.utils.CommandsManager;
import org.galnobex.utils.Configuration;
import org.galnobex.utils.Utils;

/**
 * Es la información del contexto actual. Guarda hasta ese instante los datos que se van extrayendo del texto.
 * 
 */
public class Contexto
{
// Almacena los valores significativos que se van encontrando en el texto y que son necesarios para deducir otra información.
  
  
  // Información de la Zona actual (cabecera, Antecendentes, Medicación, etc..)
    private String zona = "";
    
  // determina si empieza una nueva frase/sección con nuevos campos asignables
    private boolean nuevafrase = false;
  // determina si falta un componente de la frase por procesar o encontrada (negación)
    private boolean negativo = false;
  // determina si el campo encontrado es secundario (asociado)
    private boolean asociado = false;
    private String cadNegativo = "";
  // determina el tipo de campo que está siendo tratado (temporal, lab, etc..)
    private String categoria = "";
  // guarda el campo y el valor que se ha deducido a partir de la palabra clave
    private String campoPorKeyWord = "";
    private String valorAsignadoPorKeyWord = "";
    
    private String section = "";
    
  // lista de campos del arquetipo actual que se ha podido asignar en la frase/sección base actual
    private List<String> camposasignados = new ArrayList<String>();
    private List<String> camposasignados_copia = new ArrayList<String>();
    
  // almacén de todos los arquetipos que se han utilizados
    HashMap<String,Arquetipo> arquetipos = new HashMap<String,Arquetipo>();

  // lista de item semántico no identificado
    List<String> noident = new ArrayList<String>();

  // lista de item semántico no asignado
    List<ItemSemAnnotation> sinAsignar = new ArrayList<ItemSemAnnotation>();
    
    /**
     * Stack of open archetypes. Index 0 is the report's base archetype, added by the constructor.
     * The zone archetype sits at arqZona, normally 1, and dependent archetypes follow it.
     * arqActual points at the current one.
     */
    public List<ArquetipoSAPRM> ruta = new ArrayList<ArquetipoSAPRM>();
    
   /**
    * -1 until the first archetype is added. arqZona stays -1 until a zone is loaded.
    */
   private int arqActual = -1; 
   private int arqZona = -1; 
   private String tipoInforme = "InformeClinicoNotaSOIP"; 
   private boolean esGenerico = false;
   
   
    // resultado
    private JCas jcas = null;

    // valores modificables y externos al proceso
    private int MaxIdArq = 0;
    private boolean debug = Configuration.getBoolConstant("general.debug");


/**
 * Un nuevo Contexto es creado al comenzar el análisis de un informe.<br>
 * Se le indica de que tipo es el informe.<br>
 * Se carga la zona por defecto del informe.
 * @param tipo - Tipo del informe
 */
  public Contexto(String tipo)
  {
      tipoInforme = tipo;
      añadirARuta(CommandsManager.obtenerArquetipo(tipo), "");
  }


/**
 * Anota el campo rellenado en el Arquetipo actual.
 * @param nuevo - Id del campo a añadir como rellenado.
 */
   public void añadirCampoAsignado(String nuevo)
   {
       camposasignados.add(nuevo);
   }

   
/**
 * Indica si el campo a consultar ya ha sido utilizado en el Arquetipo actual.
 * @param nuevo - Id del campo a consultar.
 * @return - True si el campo ya ha sido rellenado en el Arquetipo actual.<br>
 * False si el campo aun no ha sido utilizado en el Arquetipo actual.
 */
   public boolean campoYaAsignado(String nuevo)
   {
       return camposasignados.contains(nuevo);
   }


/**
 * Añade el Arquetipo a la estructura de datos de arquetipos.
 * @param nombre - Nombre (fichero) del arquetipo.
 * @param arq - Objeto Arquetipo.
 */
  public void añadirArquetipo(String nombre, Arquetipo arq)
  {
        arquetipos.put(nombre, arq);
  }
  

  public int buscarCardMax()
  {
    
      return -1;
  }
  
       
/**
 * Obtiene la cardMax del Arquetipo actual.
 * @return - cardMax o -2 si no hay arquetipo abierto.
 */
    public int obtenerCardMax()
    {
        // -2 means no archetype is open.
        int r = -2;
        if( arqActual>-1 ){
            if( debug ){
                Iterator<ArquetipoSAPRM> aqs = ruta.iterator();
                while( aqs.hasNext() )
                {
                    ArquetipoSAPRM a = aqs.next();
                    Utils.log(a.getNombreArquetipo()+" "+a.getCardMax()+" "+a.getNodoPadre());
                }
            }
            r = ruta.get(arqActual).getCardMax();
        }
        
        return r;
    }
    
/**
 * Modifica la id del Arquetipo actual.
 * @param nuevo 
 */
    public void modificarIdArq(String nuevo)
    {
        // Needs a current archetype (arqActual of 0 or more).
        ruta.get(arqActual).setId(nuevo);
    }
    
    
/**
 * Añade un Arquetipo a la ruta (base o dependiente)
 * @param nombre - Nombre del fichero.
 * @param campo - Nombre del campo en el arquetipo padre.
 * @return Objeto arquetipo en la ruta añadido.
 */
    public ArquetipoSAPRM añadirARuta(String nombre, String campo)
    {
        // -2 marks an unknown cardinality for archetypes not reached through a "#" path entry.
        int min = -2;
        int max = -2;
        
        if( debug ){
            Utils.log("añadirARuta: "+nombre);
        }
        if( arqActual>-1 ){
            /* asignamos el arquetipo a otro ya abierto */
            if( campo.equalsIgnoreCase("") ){
                volverAZona();
            }
            // Path entries are archetype names, optionally of the form "name#min max". For example
            // "X#0 3" gives min 0 and max 3. min and max are not reset inside the loop, so an
            // entry without "#" reuses the previous entry's cardinality.
            List<String> path = ruta.get(arqActual).buscarPathLista(ruta.get(arqActual).obtenerObjeto(), nombre, new ArrayList<String>(), true);
            if( debug ){
                Utils.log("path:"+path.size());
            }
            if( path.size()>0 ){
                for( int i=0; i<path.size(); i++ ){
                    if( debug ){
                        Utils.log(" -"+i+" "+path.get(i));
                    }
                    String nom = path.get(i);
                    if( debug ){
                        Utils.log("añadir: "+nom);
                    }
                    if( path.get(i).indexOf("#")>-1 ){
                        String[] info = path.get(i).split("#");
                        min = Integer.parseInt(info[1].split(" ")[0]);
                        max = Integer.parseInt(info[1].split(" ")[1]);
                        nom = info[0];
                    }
                        ruta.add(new ArquetipoSAPRM(obtenerArquetipo(nom), min, max, getMaxIdArq()));
                }
            }else{
                // If no path is found, the archetype is appended directly on top of the current
                // one.
                if( !nombre.equalsIgnoreCase("") ){
                    ruta.add(new ArquetipoSAPRM(obtenerArquetipo(nombre), min, max, getMaxIdArq()));
                }
            }
        }else{
            /* arquetipo base */
            if( !nombre.equalsIgnoreCase("") ){
                ruta.add(new ArquetipoSAPRM(obtenerArquetipo(nombre), min, max, getMaxIdArq()));
            }
        }
        
        // Only a non-empty name makes the new archetype current. Otherwise nothing is added and
        // the current archetype is returned. Assigned fields and unassigned items are cleared so
        // that they belong to the new archetype.
        if( !nombre.equalsIgnoreCase("") ){
            esGenerico = false;
            arqActual = ruta.size()-1;
            ruta.get(arqActual).setNodoPadre(campo);
            if( arqActual>0 ){
                // The parent id is always that of the entry just below in the route.
                ruta.get(arqActual).setIdPadre(ruta.get(arqActual-1).getId());
            }
            camposasignados.clear();
            sinAsignar.clear();
            if( debug ){
                Utils.log("Actual: "+arqActual+" "+campo+" "+ruta.get(arqActual).getNombreArquetipo()+" "+ruta.get(arqActual).getId()+" "+ruta.get(arqActual).getIdPadre());
            }
        }
        return ruta.get(arqActual);
    }
    

/**
 * Busca si en el contexto hay un arquetipo abierto.
 * @return True si el arquetipo actual es distinto del base.<br>
 * False si el arquetipo actual es el base (cabecera).
 */
  public boolean hayArquetipo()
  {
      // Indices 0 (base) and 1 (zone) do not count as an open archetype, unless the generic
      // archetype is active.
      return (arqActual>1 || esGenerico);
  }
  
/**
 * Obtiene el mejor arquetipo encontrado del listado propuesto.
 * @param lista - Arquetipos candidatos.
 * @return Nombre del arquetipo elegido.
 */
    private String comprobarListaArquetipos(List<String> lista)
    {
        // Ranking: exact category match 4, section archetype 3, current archetype or one it
        // includes 2, zone default 1. Lower ranks keep the first match found. Rank 4 takes the
        // last matching entry. If nothing matches, the report's generic archetype is used.
        String r = "";
        int orden = 0;
        List<String> arqSection = new ArrayList<String>();
        if( !getSection().equalsIgnoreCase("") ){
            arqSection = GestorArquetipos.buscarArquetipo(getSection(), zona);
        }
        Iterator<String> itlista = lista.iterator();
        while( itlista.hasNext() ){
            String s = itlista.next();
            if( s.equalsIgnoreCase(getCategoria()) ){
                r = s;
                orden = 4;
            }else if( arqSection.contains(s) ){
                if( orden<3 ){
                    r = s;
                    orden = 3;
                }
            }else if( getArqS().getNombreFichero().equalsIgnoreCase(s) || getArqS().incluyeArquetipo(s) ){
                if( orden<2 ){
                    r = s;
                    orden = 2;
                }
            }else if( CommandsManager.obtenerArquetipoDefecto(tipoInforme, zona).equalsIgnoreCase(s) ){
                if( orden<1 ){
                    r = s;
                    orden = 1;
                }
            }
        }
        if( r.equalsIgnoreCase("") ){
            r = CommandsManager.obtenerGenerico(tipoInforme);
        }
        Utils.log("--> elegido "+orden+" "+r);       
        
        return r;
    }


  public String buscarArquetipo(String codigo)
  {
    String r = "";
    List<String> lista = null;

    if( r.equalsIgnoreCase("") ){
        lista = GestorArquetipos.buscarArquetipo(codigo, zona);
    }
        
    // An empty list gives the zone's default archetype, one entry is used as is, and several are
    // ranked. A null list returns "".
    if( lista!=null ){
        if( lista.size()==0 ){
            r = CommandsManager.obtenerArquetipoDefecto(tipoInforme, zona);
        }else if( lista.size()==1 ){
            r = lista.get(0);
        }else{
            Utils.log("VARIOS ARQ:"+codigo+" "+lista.size());

            r = comprobarListaArquetipos(lista);
            Iterator<String> itlista = lista.iterator();
            while( itlista.hasNext() ){
                Utils.log(itlista.next());
            }            
        }
    }    
    return r;
  }
  
  
/**
 * Obtiene el objeto Arquetipo.
 * Si ya fue consultado su objeto con anterioridad se recupera dicho objeto.<br>
 * Si no se ha consultado nunca su objeto, se obtiene y añade al listado de arquetipos del Contexto.
 * @param nombre - Nombre completo (identificador) del arquetipo.
 * @return Objeto Arquetipo, o null si el nombre es vacío.
 */
  public Arquetipo obtenerArquetipo(String nombre)
  {
      Arquetipo r = null;
      // A null or empty name returns null and caches nothing. Whatever the manager returns is
      // cached, so each name is looked up at most once.
      if( nombre!=null && !nombre.equalsIgnoreCase("") )
      {
          if( arquetipos.containsKey(nombre) ){
              r = arquetipos.get(nombre);
          }else{
              r = GestorArquetipos.ObtenerArquetipo(nombre);
              arquetipos.put(nombre, r);
          }    
      }
      return r;
  }
  

/**
 * Busca el último patrón contenido entre las posiciones indicadas.
 * @param inicio - Inicio de la frase.
 * @param fin - Fin de la frase.
 */
    public void buscarPatron(int inicio, int fin)
    {
        ItemSemAnnotation r = null;
        
        // Needs setJcas first. The annotation index is ordered by begin offset, so the pattern
        // that begins last inside [inicio, fin] wins.
        FSIndex termIndex = jcas.getAnnotationIndex(ItemSemAnnotation.type);
        Iterator termIter = termIndex.iterator();
        while (termIter.hasNext()) 
        {
            ItemSemAnnotation term = (ItemSemAnnotation)termIter.next();
            if( term.getBegin()>=inicio && term.getEnd()<=fin && term.getTipoItem().equalsIgnoreCase("Pattern") )
            {
                r = term;
            }
        }
        
        if( r!=null )
        {
            detectarPatron(r);
        }
    }


/**
 * Analiza si el patron determina que el siguiente item ha de ser asociado o negado.
 * @param item 
 */
    public void detectarPatron(ItemSemAnnotation item)
    {
        // "negativoasociado" sets both the associated and the negated flag.
        if( item.getTipo().equalsIgnoreCase("asociado") || item.getTipo().equalsIgnoreCase("negativoasociado") ){
            setAsociado(true);
        }
        if( item.getTipo().equalsIgnoreCase("negacion") || item.getTipo().equalsIgnoreCase("negativoasociado") ){
            setNegativo(true);
            setCadNegativo(item.getCoveredText());
        }
    }
    
    

  public String getZona()
  {
      return zona;
  }

  
/**
 * Vuelve a la ruta base.
 */  
    private void volverAZona()
    {
        // With the generic archetype active, only the top entry is dropped. Otherwise everything
        // above arqZona is removed, leaving the zone archetype current.
        if( debug ){
            Utils.log("volveraZona "+arqZona+" "+arqActual);
        }
        if( esGenerico ){
            if( arqActual>0 ){
                if( debug ){
                    Utils.log("en "+ruta.get(arqActual).getNombreFichero());
                }
                ruta.remove(arqActual);
                arqActual = ruta.size()-1;
            }
        }else{
            if( ruta.size()>1 && arqZona>-1 && arqActual>0 )
            {
                for( int i=ruta.size()-1; i>arqZona; i-- ){
                    ruta.remove(i);
                }
            }
            arqActual = ruta.size()-1;
        }
        if( debug ){
            Utils.log("volveraZona "+arqZona+" "+arqActual);
        }
    }

  
/**
 * Modifica los parámetros y los arquetipos a utilizar del contexto en función de la zona indicada o detectada.
 * @param zona - Nuevo valor de la zona.
 */
  public void setZona(String zona)
  {
      // The zone is also reloaded when back at the base (arqActual 0), even if the zone name is
      // unchanged. The old zone archetype and everything above it are removed before the new one
      // is added, and arqZona records its index.
      if( !zona.equalsIgnoreCase(this.zona) || arqActual==0 ){
          // ha cambiado la zona o esta volviendo a la zona
        if( debug ){
            Utils.log("cargando "+zona);
        }
            if( ruta.size()>1 && arqZona>-1 ){
                for( int i=ruta.size()-1; i>=arqZona; i-- ){
                    ruta.remove(i);
                }
            }
            arqActual = ruta.size()-1;
            añadirARuta(CommandsManager.obtenerArquetipoZona(tipoInforme, zona), "");
            arqZona = arqActual;
      }
    

     this.zona = zona;
  }



  public boolean isNuevafrase()
  {
      return nuevafrase;
  }


  public void setNuevafrase(boolean nuevafrase)
  {
      this.nuevafrase = nuevafrase;
      // A new sentence resets negation, association and section, but not cadNegativo or the
      // category.
      if( nuevafrase ){
          // reinicializar variables para categorizado
          this.asociado = false;
          this.negativo = false;
          setSection("");
      }
  }


  public boolean isNegativo()
  {
      return negativo;
  }


  public void setNegativo(boolean negativo)
  {
      this.negativo = negativo;
  }


  public boolean isAsociado()
  {
      return asociado;
  }


  public void setAsociado(boolean asociado)
  {
      this.asociado = asociado;
  }


  public ArquetipoGen getArq()
  {
        return ruta.get(arqActual);
  }
  



  public ArquetipoSAPRM getArqS()
  {
        return ruta.get(arqActual);
  }


  public List<String> getCamposasignados()
  {
      return camposasignados;
  }


  public ArquetipoAnnotation getArqAnnot()
  {
      return ruta.get(arqActual).getArqAnnot();
  }


  public void setArqAnnot(ArquetipoAnnotation arqAnnot)
  {
      ruta.get(arqActual).setArqAnnot(arqAnnot);
  }


  public HashMap<String, Arquetipo> getArquetipos()
  {
      return arquetipos;
  }


  public List<String> getNoident()
  {
      return noident;
  }


  public void setNoident(List<String> noident)
  {
      this.noident = noident;
  }

  
    public List<ItemSemAnnotation> getSinAsignar()
    {
        return sinAsignar;
    }
    

    public void añadirSinAsignar(ItemSemAnnotation item)
    {
        sinAsignar.add((ItemSemAnnotation)item.clone());
    }


  public String getCategoria()
  {
      return categoria;
  }


  public void setCategoria(String categoria)
  {
      // Changing category discards the field and value deduced from a keyword.
      this.categoria = categoria;
      this.campoPorKeyWord = "";
      this.valorAsignadoPorKeyWord = "";
  }


  public String getInforme()
  {
      return tipoInforme;
  }


  public void setInforme(String informe)
  {
      this.tipoInforme = informe;
  }


  public String getCampoPorKeyWord()
  {
      return campoPorKeyWord;
  }


  public void setCampoPorKeyWord(String campoPorKeyWord)
  {
      this.campoPorKeyWord = campoPorKeyWord;
  }


  public String getValorAsignadoPorKeyWord()
  {
      return valorAsignadoPorKeyWord;
  }


  public void setValorAsignadoPorKeyWord(String valorAsignadoPorKeyWord)
  {
      this.valorAsignadoPorKeyWord = valorAsignadoPorKeyWord;
  }


    public JCas getJcas()
    {
        return jcas;
    }


    public void setJcas(JCas jcas)
    {
        this.jcas = jcas;
    }


    public void cerrarAnotacion(int end)
    {
        if( getArqAnnot()!=null ){
            getArqAnnot().setEnd(end);
        }
    }


    public String getSection()
    {
        return section;
    }


    public void setSection(String section)
    {
        this.section = section;
    }


    public String getMaxIdArq()
    {
        // Pre-increment: the first id is "1", and ids never repeat within one Contexto.
        MaxIdArq++;
        return Integer.toString(MaxIdArq);
    }


    /**
     * The current archetype (if not the base) is removed first. The search then walks down the
     * route towards index 1, and index 0 is never searched. On success arqActual stays at the
     * archetype that matched. Otherwise it returns to the top of the shortened route. The item's
     * type is set to "sn2" in every case.
     */
    public String buscarEnRuta(ItemSemAnnotation item, IItemSem gestor)
    {
        String campo = "";
        if( arqActual>0 ){
            if( debug ){
                Utils.log("buscando "+arqActual+" "+ruta.get(arqActual).getNombreArquetipo());
            }
            ruta.remove(arqActual);
            arqActual = ruta.size()-1;
        }
        item.setTipo("sn2");
        int ini = arqActual;
        for( int i=arqActual; i>0 && campo.equalsIgnoreCase(""); i-- ){
            arqActual = i;
            if( debug ){
                Utils.log(i+" buscando "+item.getCoveredText()+" "+item.getTipoItem()+" en "+i+" "+ruta.get(i).getNombreArquetipo());
            }
            campo = gestor.detectarCampoArquetipo(this, item);
            if( campo==null ){
                campo = "";
            }
        }
        if( campo.equalsIgnoreCase("") ){
            arqActual = ini;
        }

        return campo;
    }
 
    
    public ArquetipoSAPRM asignarAGenerico()
    {
        String generico = CommandsManager.obtenerGenerico(tipoInforme);
        if( debug ){
            Utils.log("ASIGNAR A GENERICO "+generico);
        }
        // Everything above the base is removed, including the zone archetype. arqActual is set to
        // 0 so the generic archetype is stacked on the base.
        if( ruta.size()>1 ){
            for( int i=ruta.size()-1; i>0; i-- ){
                ruta.remove(i);
            }
        }
        arqActual = 0;
        añadirARuta(generico, "");
        // Set after añadirARuta, because añadirARuta resets esGenerico to false.
        esGenerico = true;
        if( debug ){
            Utils.log("ID Generico "+ruta.get(arqActual).getId());
        }
        return ruta.get(arqActual);
    }
    

    public boolean esArqGenerico()
    {
        return esGenerico;
    }
    
/**
 * Obtiene la ruta de acceso al campo de almacenamiento del valor.
 * @return Ruta al campo
 * @see Contexto#ruta
 */
    public String detectarCampoGenerico()
    {
        return CommandsManager.obtenerGenericoZona(tipoInforme, zona);
    }


/**
 * Guarda los campos rellenados del arquetipo actual y limpia la lista actual.
 * @see Contexto#camposasignados_copia
 * @see Contexto#camposasignados
 */
    public void anularAsignados()
    {
        // Fields are appended to the copy without clearing it first, so two calls before
        // recargarAsignados keep both sets.
        Iterator<String> iter = camposasignados.iterator();
        while( iter.hasNext() ){
            String c = iter.next();
            camposasignados_copia.add(c);
        }
        camposasignados.clear();
    }

    
/**
 * Recupera los campos rellenados del arquetipo actual y limpia la copia.
 * @see Contexto#camposasignados_copia
 * @see Contexto#camposasignados
 */
    public void recargarAsignados()
    {
        Iterator<String> iter = camposasignados_copia.iterator();
        while( iter.hasNext() ){
            String c = iter.next();
            camposasignados.add(c);
        }
        camposasignados_copia.clear();
    }


    public String getCadNegativo()
    {
        return cadNegativo;
    }


    public void setCadNegativo(String cadNegativo)
    {
        this.cadNegativo = cadNegativo;
    }
    
}
